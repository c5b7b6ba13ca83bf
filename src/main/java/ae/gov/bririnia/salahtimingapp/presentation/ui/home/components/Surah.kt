/*
 * Pairs a surah number with a string resource id and resolves its localized name either during
 * composition or from a supplied Context.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.home.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

data class Surah(
    val number: Int,
    val nameResId: Int
) {
    @Composable
    fun getName(): String = stringResource(id = nameResId)

    // For use outside of composable functions
    fun getName(context: Context): String = context.getString(nameResId)
}

/*
 * Draws one full-width settings row with a label and a radio button, tinted while it holds focus.
 * Focus is tracked in local remembered state: onFocusChanged writes it and the background reads
 * it, so each focus change recomposes the row with the other colour. The row and the radio button
 * both call the same onClick, so either tap acts the same. Layout direction comes from
 * LocaleManager and is not inherited from the parent.
 */
package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common

import ae.gov.bririnia.salahtimingapp.core.utils.LocaleManager
import ae.gov.bririnia.salahtimingapp.presentation.theme.AppWhite
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkBrown
import ae.gov.bririnia.salahtimingapp.presentation.theme.DarkGrey
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * One row of a settings radio list: the label and a radio button, with the same focus tint as
 * the azan rows. The caller's modifier sits ahead of focusable(), so a focus requester targets
 * this row.
 */
@Composable
fun SettingsRadioItem(
    label: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starts false, so the row first draws white; it survives recomposition but resets if the row
    // leaves the composition.
    var isFocused by remember { mutableStateOf(false) }

    // Chosen here so the row mirrors even inside a parent with the other direction: under Rtl the
    // label sits on the right and the radio button on the left.
    val direction = if (LocaleManager.isRTL()) LayoutDirection.Rtl else LayoutDirection.Ltr

    CompositionLocalProvider(LocalLayoutDirection provides direction) {
        // Order matters: background comes before padding, so the rounded tint covers the 12 dp
        // inset, and onFocusChanged sits ahead of focusable() so it sees that node's focus.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = if (isFocused) DarkBrown.copy(0.3f) else AppWhite,
                    shape = RoundedCornerShape(12.dp)
                )
                .then(modifier)
                .onFocusChanged { isFocused = it.isFocused }
                .clickable(onClick = onClick)
                .focusable()
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the label all the width the radio button leaves, so a long label
            // wraps instead of pushing the button out.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = DarkGrey,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleLarge
            )

            // Both states use DarkBrown, so selection shows only by the filled dot.
            RadioButton(
                selected = isSelected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(
                    selectedColor = DarkBrown,
                    unselectedColor = DarkBrown
                )
            )
        }
    }
}

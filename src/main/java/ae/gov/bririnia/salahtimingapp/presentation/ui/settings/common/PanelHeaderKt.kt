@file:JvmName("PanelHeaderKt")

package ae.gov.bririnia.salahtimingapp.presentation.ui.settings.common

import ae.gov.bririnia.salahtimingapp.presentation.theme.charcoal
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Small section header used inside Settings panels.
 * Provides bold charcoal text with bottom spacing.
 */
@Composable
fun PanelHeader(text: String) = Text(
    text,
    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
    color = charcoal,
    modifier = Modifier.padding(bottom = 8.dp)
)

// Stand-in for androidx.compose.ui.tooling.preview.PreviewParameterProvider (Compose UI tooling
// preview, not served here): supplies the sample values a preview is drawn with.
package androidx.compose.ui.tooling.preview

interface PreviewParameterProvider<T> {
    val values: Sequence<T>
}

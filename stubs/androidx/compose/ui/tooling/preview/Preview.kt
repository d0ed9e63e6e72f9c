// Stand-in for androidx.compose.ui.tooling.preview (Compose UI tooling preview, not served here):
// the @Preview marker the IDE reads; it has no effect at run time.
package androidx.compose.ui.tooling.preview

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
@Repeatable
annotation class Preview(
    val showBackground: Boolean = false,
)

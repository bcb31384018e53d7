package app.ui.template

/**
 * Selects which category list TemplateListFragment observes; Fx is the default.
 */
enum class TemplateType {

    Fx,
    Slides,
    Face,
    FacePic;
}

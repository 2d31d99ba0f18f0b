package app.remote.control;

/**
 * The look of a native ad template; a new one is the template's default look.
 */
public final class TemplateStyles {
}

package app.base;

/** The base of the app's small components (ToggleBase). */
public abstract class BaseComponent {
}

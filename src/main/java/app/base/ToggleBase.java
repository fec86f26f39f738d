/*
 * Abstract component with a public enabled flag, true by default, read and written through final
 * accessors.
 */
package app.base;

public abstract class ToggleBase extends BaseComponent {
    public boolean enabled = true;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

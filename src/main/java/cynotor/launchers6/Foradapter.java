/*
 * Declares a single no-argument refreshicons callback for any implementing class.
 */
package cynotor.launchers6;

public interface Foradapter {
    public void refreshicons();
}

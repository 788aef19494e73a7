/*
 * Lets a dialog report install progress through a callback whose onStart and onEnd do nothing
 * unless overridden.
 */
package yusi.util;

public interface InstallDialog {
    void onEvent(InstallCallback installCallback);

    class InstallCallback{
        public void onStart(){}
        public void onEnd(){}
    }
}

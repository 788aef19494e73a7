/*
 * Concrete subclass of BaseActivity that adds no behaviour of its own.
 */
package yusi.ui.impl;

import yusi.ui.base.BaseActivity;

public class ImplBaseActivity extends BaseActivity {
    public ImplBaseActivity() {
    }
}

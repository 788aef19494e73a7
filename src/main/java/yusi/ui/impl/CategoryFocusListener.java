/*
 * When the category list itself gains focus, passes it to the entry that last held focus, or to
 * the first child if none was recorded; losing focus does nothing.
 */
package yusi.ui.impl;

import android.view.View;

class CategoryFocusListener implements View.OnFocusChangeListener {
    final CategoryTabModel owner;
    CategoryFocusListener(CategoryTabModel owner){this.owner=owner;}
    @Override
    public void onFocusChange(View view, boolean focused) {
        if(focused){
            if(owner.focusedView!=null){
                owner.focusedView.requestFocus();
            }else if (owner.recyclerView.getChildCount()>0){
                owner.recyclerView.getChildAt(0).requestFocus();
            }
        }
    }
}

/*
 * Shows the dialog_whats_new layout and closes itself when its ok button is tapped; it takes no
 * arguments and keeps no state.
 */
package com.aldanor.home.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.DialogWhatsNewBinding;
import com.aldanor.baseviews.BaseFragmentBinding;

public class WhatsNewDialog extends BaseFragmentBinding<DialogWhatsNewBinding> {

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_whats_new;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().ok.setOnClickListener(v -> dismiss());
    }
}

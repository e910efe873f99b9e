package com.aldanor.share.savelikesharebar;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.aldanor.AldaNor.R;

import java.util.ArrayList;

/**
 * This is a framework DialogFragment. Fields set in newInstance are not in a Bundle, so after the
 * system recreates the fragment they are null, and the dialog closes itself.
 */
public class ShareAlertDialog extends DialogFragment  {
    private String mTag;
    private ArrayList<ResolveInfo> mResolveInfoList;
    private Dialog mAlertDialog;

    public static ShareAlertDialog newInstance(ArrayList<ResolveInfo> resolveInfoList, String tag){
        ShareAlertDialog fragment = new ShareAlertDialog();
        fragment.mTag = tag;
        fragment.mResolveInfoList = resolveInfoList;
        return fragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
         mAlertDialog = new Dialog(getActivity());

        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.setContentView(R.layout.share_alert_layout);
        // A transparent window background lets the layout's own background define the dialog's
        // look.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        RecyclerView dialogViewer= mAlertDialog.findViewById(R.id.layout_list);
        LinearLayoutManager lm= new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        dialogViewer.setLayoutManager(lm);
        ShareAdapter listAdabter = new ShareAdapter(mResolveInfoList, mTag);
        dialogViewer.setAdapter(listAdabter);

        return mAlertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Recreated by the system: the share object that owned this list is gone.
        if (mResolveInfoList == null) dismissAllowingStateLoss();
    }

    /**
     * This works only after onCreateDialog has run; before that mAlertDialog is null.
     */
    public void closeDialog()   {
         mAlertDialog.cancel();
    }


}

// Stand-in for the BottomBar library (com.roughike.bottombar.BottomBar), which no registry serves here.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs at the bottom of the screen. The tabs come from an xml resource of
 * {@code <tab id="@+id/.." icon="@drawable/.." title=".."/>} elements; each tab is a view with
 * the tab's id. Exactly one tab is selected; the listener hears each change of selection with
 * the selected tab's id, and hears the current tab as soon as it is set.
 */
public class BottomBar extends LinearLayout {

    private final List<TextView> mTabs = new ArrayList<>();
    private int mCurrentTabPosition = -1;
    private OnTabSelectListener mOnTabSelectListener;

    public BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the tabs with those of the xml resource. The selected tab stays selected if the
     * new set has a tab with its id; otherwise the tab at the same position (or the last) is
     * selected. The listener is not told, since the user did not change the selection.
     */
    public void setItems(int xmlRes) {
        int selectedId = mCurrentTabPosition >= 0 ? mTabs.get(mCurrentTabPosition).getId() : NO_ID;
        int selectedPosition = mCurrentTabPosition;

        removeAllViews();
        mTabs.clear();
        for (TabDefinition definition : readTabs(xmlRes)) {
            TextView tab = createTab(definition);
            mTabs.add(tab);
            addView(tab);
        }

        mCurrentTabPosition = -1;
        if (mTabs.isEmpty()) {
            return;
        }
        int position = 0;
        for (int i = 0; i < mTabs.size(); i++) {
            if (mTabs.get(i).getId() == selectedId) {
                selectedPosition = i;
                break;
            }
        }
        if (selectedPosition > 0) {
            position = Math.min(selectedPosition, mTabs.size() - 1);
        }
        markSelected(position);
    }

    /**
     * Selects the tab at the position. The listener is told if this changes the selection.
     */
    public void selectTabAtPosition(int position) {
        int tabId = mTabs.get(position).getId();
        if (position == mCurrentTabPosition) {
            return;
        }
        markSelected(position);
        if (mOnTabSelectListener != null) {
            mOnTabSelectListener.onTabSelected(tabId);
        }
    }

    /**
     * Sets the listener and tells it the currently selected tab at once.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mOnTabSelectListener = listener;
        if (listener != null && mCurrentTabPosition >= 0) {
            listener.onTabSelected(mTabs.get(mCurrentTabPosition).getId());
        }
    }

    /** The tab view with the given id, or null if the bar has no such tab. */
    public View getTabWithId(int tabId) {
        for (TextView tab : mTabs) {
            if (tab.getId() == tabId) {
                return tab;
            }
        }
        return null;
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public int getCurrentTabPosition() {
        return mCurrentTabPosition;
    }

    private void markSelected(int position) {
        mCurrentTabPosition = position;
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setSelected(i == position);
        }
    }

    private TextView createTab(TabDefinition definition) {
        TextView tab = new TextView(getContext());
        tab.setId(definition.id);
        tab.setText(definition.title);
        tab.setGravity(Gravity.CENTER);
        if (definition.iconRes != 0) {
            Drawable icon = getContext().getResources().getDrawable(definition.iconRes, getContext().getTheme());
            tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        tab.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        tab.setOnClickListener(v -> selectTabAtPosition(mTabs.indexOf(v)));
        return tab;
    }

    private List<TabDefinition> readTabs(int xmlRes) {
        List<TabDefinition> tabs = new ArrayList<>();
        XmlResourceParser parser = getContext().getResources().getXml(xmlRes);
        try {
            int event;
            while ((event = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    TabDefinition tab = new TabDefinition();
                    tab.id = parser.getAttributeResourceValue(null, "id", NO_ID);
                    tab.iconRes = parser.getAttributeResourceValue(null, "icon", 0);
                    int titleRes = parser.getAttributeResourceValue(null, "title", 0);
                    tab.title = titleRes != 0
                            ? getContext().getString(titleRes)
                            : parser.getAttributeValue(null, "title");
                    tabs.add(tab);
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Can't read the tabs of xml resource " + xmlRes, e);
        } finally {
            parser.close();
        }
        return tabs;
    }

    private static class TabDefinition {
        int id;
        int iconRes;
        CharSequence title;
    }
}

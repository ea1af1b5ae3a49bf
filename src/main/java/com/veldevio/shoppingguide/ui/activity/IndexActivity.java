package com.veldevio.shoppingguide.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.data.prefs.PushClassifyPrefs;
import com.veldevio.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.veldevio.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.veldevio.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.veldevio.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.veldevio.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * The main screen: five tabs switched by the bottom bar. A tab's fragment is added when it is first
 * shown and then hidden and shown again, so its visibility hooks run. A launch whose intent carries
 * a pushed category cid makes the Today tab jump to that category once its categories are loaded.
 */
public class IndexActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so it outlives this activity. This class only ever sets it to true.
     */
    public static boolean isPushJump;

    /**
     * The order is binding: index i is the fragment newTab(i) makes and the case number onKeyDown
     * checks.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_today, R.id.tv_tab_ddq, R.id.tv_tab_nine,
            R.id.tv_tab_editor_say, R.id.tv_tab_personal};
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    /**
     * -1 means no tab is shown yet, so the first showTab() hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tabs are made anew, so the fragments of a saved state are not restored beside them.
        super.onCreate(null);
        setContentView(R.layout.activity_index);
        String cid = getIntent().getStringExtra("push_cid");
        if (cid != null) {
            // The cid is stored before the first tab is made, so the Today tab can read it when it
            // loads.
            PushClassifyPrefs.setPushCid(getApplicationContext(), cid);
            isPushJump = true;
        }
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
            findViewById(TAB_IDS[current]).setSelected(false);
        }
        // Each fragment is made once and kept. Later switches hide and show it rather than
        // replacing it, which keeps its state and calls onHiddenChanged.
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
            transaction.add(R.id.frame_index_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commit();
        findViewById(TAB_IDS[index]).setSelected(true);
        current = index;
    }

    private Fragment newTab(int index) {
        // The tab's label text becomes the fragment's tag argument.
        String tag = ((TextView) findViewById(TAB_IDS[index])).getText().toString();
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance(tag);
            case 1:
                return IndexDdqFragment.newInstance(tag);
            case 2:
                // This tab gets no tag, and onKeyDown gives it no handler, so back closes the
                // screen from it.
                return new IndexNineNineFragment();
            case 3:
                return IndexEditorSayFragment.newInstance(tag);
            default:
                return IndexPersonalFragment.newInstance(tag);
        }
    }

    /**
     * The back key goes to the shown tab's handler first; when that does not consume it, the
     * screen closes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        boolean consumed;
        switch (current) {
            case 0:
                consumed = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                consumed = IndexDdqFragment.onKeyBack(keyCode, event);
                break;
            case 3:
                consumed = IndexEditorSayFragment.onKeyBack(keyCode, event);
                break;
            case 4:
                consumed = IndexPersonalFragment.onKeyBack(keyCode, event);
                break;
            default:
                consumed = false;
        }
        if (!consumed) {
            finish();
        }
        // Back is always reported as handled, whether a tab consumed it or the screen closed.
        return true;
    }
}

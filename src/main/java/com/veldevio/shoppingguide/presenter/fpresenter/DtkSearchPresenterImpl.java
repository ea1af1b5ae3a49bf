/*
 * Adds the search home to the whole-network search. loadData adds a keyboard search action,
 * related-word lookups as the text changes and a clear-history control, and it loads hot words and
 * categories. Every path ends in search(Goods_Search_Hot_New), which records the keyword in the
 * history before the parent fills the box and opens the result page. Word lists load through
 * loadWords and show through showTags, whose tag clicks search again. The history is one JSON
 * array string in the "search" preferences file, always read and rewritten whole.
 */
package com.veldevio.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app753694.R;
import com.veldevio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.veldevio.shoppingguide.model.response.ApiResponse;
import com.veldevio.shoppingguide.network.ParamHelper;
import com.veldevio.shoppingguide.network.RetrofitClient;
import com.veldevio.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.veldevio.shoppingguide.ui.fragment.view.DtkSearchView;
import com.veldevio.shoppingguide.util.log.AppLogger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Search home: hot words, categories and the search history (kept in SharedPreferences, newest
 * first, no repeats) as tags, related words while typing; any of them searches.
 */
public class DtkSearchPresenterImpl extends AllSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;
    /**
     * The parent's search puts this keyword into the box, which fires the text watcher. Because
     * showRelatedWords skips this keyword, no lookup pops up for the word just searched.
     */
    private String searched; // its related words are not shown

    public DtkSearchPresenterImpl(DtkSearchView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void loadData() {
        // The parent's search icon listener is set first, and the listeners below are added to it.
        super.loadData();
        view.getSearchEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false, so the editor handles them as usual.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                search(v.getText().toString());
                return true;
            }
        });
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit goes through here, including the text a search sets. Trimming makes
                // "shoe " and "shoe" look up the same words.
                showRelatedWords(s.toString().trim());
            }
        });
        view.getRelatedWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                search((String) parent.getItemAtPosition(position));
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving an empty list writes "[]", the same as having no history, and the reload
                // then hides the empty history block.
                saveHistory(new ArrayList<String>());
                loadHistory();
            }
        });
        loadWords("search/hot", null, new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                showTags(view.getHotListLayout(), view.getHotFlowLayout(), words);
            }
        });
        loadWords("search/category", null, new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), words);
            }
        });
    }

    @Override
    public void loadHistory() {
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), readHistory());
    }

    @Override
    public void refresh() {
        loadHistory();
    }

    /** Records the keyword at the front of the history, then searches it; a blank keyword does nothing. */
    @Override
    public void search(Goods_Search_Hot_New event) {
        String keyword = keyword(event);
        if (keyword.isEmpty()) {
            return;
        }
        // searched must be set before super.search puts the keyword in the box; otherwise the text
        // watcher would look up its related words.
        searched = keyword;
        List<String> history = readHistory();
        // Removing before inserting at index 0 keeps one entry per keyword. For example, [a, b, c]
        // searched for b becomes [b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        saveHistory(history);
        loadHistory();
        super.search(event);
    }

    private void showRelatedWords(final String keyword) {
        // Hiding first drops old suggestions at once, whether a new lookup is about to run or the
        // box has been emptied.
        view.getRelatedWordLayout().setVisibility(View.GONE);
        if (keyword.isEmpty() || keyword.equals(searched)) {
            return;
        }
        loadWords("search/related", keyword, new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                // A reply is used only if it has words, no search has taken this keyword since,
                // and the box still holds the same text. A late reply for older text is therefore
                // dropped.
                if (!words.isEmpty() && !keyword.equals(searched)
                        && keyword.equals(view.getSearchEditText().getText().toString().trim())) {
                    view.getRelatedWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                            android.R.layout.simple_list_item_1, words));
                    view.getRelatedWordLayout().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void showTags(LinearLayout layout, TagFlowLayout flow, final List<String> words) {
        // An empty list hides the whole block, though the flow layout still gets an empty adapter.
        layout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word);
                return tag;
            }
        });
        // The click handler reads the same list the adapter shows, so a tag's position maps to its
        // word.
        flow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                search(words.get(position));
                return true;
            }
        });
    }

    private void loadWords(String route, String keyword, final Action1<List<String>> onWords) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", ParamHelper.encode(route));
        // Only the related-words lookup passes a keyword; hot words and categories send the route
        // alone.
        if (keyword != null) {
            params.put("kw", ParamHelper.encode(keyword));
        }
        RetrofitClient.getService("http://api.service.example/")
                .getSearchWords(ParamHelper.build(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ApiResponse<List<String>>>() {
                    @Override
                    public void call(ApiResponse<List<String>> response) {
                        // The views are unbound once the fragment's view is gone.
                        if (response.getStatus() == 0 && response.getData() != null && view.getSearchEditText() != null) {
                            onWords.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A failed lookup is only logged, and the block it feeds stays as it was.
                        AppLogger.log("search words failed: " + e);
                    }
                });
    }

    private SharedPreferences prefs() {
        return view.getHostActivity().getSharedPreferences("search", Context.MODE_PRIVATE);
    }

    private List<String> readHistory() {
        List<String> history = new ArrayList<>();
        try {
            // A missing entry reads as "[]", which gives an empty list.
            JSONArray array = new JSONArray(prefs().getString("history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                history.add(array.getString(i));
            }
        } catch (JSONException e) {
            // On broken JSON the entries read so far are kept, so a bad value yields at most a
            // partial history.
            AppLogger.log("bad search history: " + e);
        }
        return history;
    }

    private void saveHistory(List<String> history) {
        // The whole list is rewritten each time. apply saves it in the background, while
        // readHistory already sees the new value.
        prefs().edit().putString("history", new JSONArray(history).toString()).apply();
    }
}

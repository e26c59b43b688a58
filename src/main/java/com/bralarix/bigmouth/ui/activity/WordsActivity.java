/*
 * Lists words with a number next to each, and opens a detail dialog when a word is tapped.
 * WordNewViewModel delivers the full list wrapped in an Event. Its observer copies the content
 * into wordList, which the adapter reads by reference. WordViewModel answers single-word lookups
 * started by item clicks; a success shows an AlertDialog and a failure shows a toast. Both
 * observers are registered with this activity as lifecycle owner before the list query is started.
 */
package com.bralarix.bigmouth.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word.WordDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.wordnew.WordNewDto;
import com.bralarix.bigmouth.databinding.ActivityWordsBinding;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.WordNewViewModel;
import com.bralarix.bigmouth.viewmodel.web.WordViewModel;

import java.util.ArrayList;
import java.util.List;

public class WordsActivity extends BaseActivity
{
    /**
     * Shared by reference with WordsAdapter and changed only in place, so notifyDataSetChanged is
     * enough to refresh the rows.
     */
    List<WordNewDto> wordList=new ArrayList<>();
    ActivityWordsBinding binding;
    WordNewViewModel wordNewViewModel;
    WordViewModel wordQueryViewModel;
    WordsAdapter wordsAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWordsBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setSupportActionBar(binding.topAppBar);
        if (getSupportActionBar() != null) {getSupportActionBar().setDisplayHomeAsUpEnabled(true);}
        binding.topAppBar.setNavigationOnClickListener(view->onBackPressed());
        wordQueryViewModel = new ViewModelProvider(this).get(WordViewModel.class);
        // 订阅查询单词的响应
        wordQueryViewModel.getWordResponse()
                .observe(this, new Observer<WordViewModel.WordQueryResponse>() {
                    @Override
                    public void onChanged(WordViewModel.WordQueryResponse wordQueryResponse) {
                        SingleResponse<WordDto> response = wordQueryResponse.getResponse();
                        String word=wordQueryResponse.getWord();
                        // On success the dialog body is simply wordDto.toString(). On failure only
                        // a toast appears and the response data is never read.
                        if(response.getSuccess()) {
                            WordDto wordDto=response.getData();
                            AlertDialog.Builder builder=new AlertDialog.Builder(WordsActivity.this);
                            builder.setTitle(word);
                            builder.setMessage(wordDto.toString());
                            builder.setNegativeButton("关闭", (dialog,which)->{
                                dialog.dismiss();
                            });
                            AlertDialog dialog = builder.create();
                            dialog.show();

                        }else{
                            Toast.makeText(WordsActivity.this,"未查到单词",Toast.LENGTH_LONG).show();
                        }
                    }
                });
        wordsAdapter = new WordsAdapter(this,R.layout.adapter_words,wordList);
        binding.listViewWords.setAdapter(wordsAdapter);
        binding.listViewWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes wordList directly. This is valid because the adapter builds its
                // rows from the same list in the same order.
                wordQueryViewModel.queryWord(wordList.get(position).getWord());
            }
        });
        //以下的程序用于获取数据
        //构建ViewModel
        wordNewViewModel=new ViewModelProvider(this).get(WordNewViewModel.class);
        //订阅单词列表的更新
        wordNewViewModel.getWordResponse().observe(this,
                new Observer<Event<List<WordNewDto>>>() {
                    @Override
                    public void onChanged(Event<List<WordNewDto>> wordNewResponse) {
                        List<WordNewDto> content
                                =wordNewResponse.getContentIfNotHandled();
                        // When the content is null, the list and the adapter are left as they are.
                        if(content==null) {
                            return;
                        }
                        // Clearing and refilling keeps the adapter's reference valid, where
                        // assigning a new list would not. Example: a delivered list of 5 entries
                        // replaces whatever was shown, and getCount becomes 5.
                        wordList.clear();
                        wordList.addAll(content);
                        wordsAdapter.notifyDataSetChanged();
                    }
                });

        //尚无数据或界面重建时查询全部单词
        if(wordNewViewModel.getWordResponse().getValue() == null || savedInstanceState != null) {
            wordNewViewModel.queryAllWords();
        }
    }
    /**
     * Adapter over the activity's wordList; getCount and getView read the list live. getItem
     * returns null and getItemId returns 0 for every position, so the click handler reads wordList
     * by position instead.
     */
    class WordsAdapter extends BaseAdapter {
        private Context context;
        private List<WordNewDto> wordList;
        private int viewId;

        public WordsAdapter(Context context,int viewId,List<WordNewDto> wordList) {
            this.context=context;
            this.viewId=viewId;
            this.wordList=wordList;
        }
        @Override
        public int getCount() {
            return wordList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row from viewId, and convertView is not reused.
            View view= LayoutInflater.from(context).inflate(viewId,null);
            TextView textViewWord = view.findViewById(R.id.textView_word);
            TextView textViewErrorCount = view.findViewById(R.id.textView_error_count);
            textViewWord.setText(wordList.get(position).getWord());
            // Concatenating with "" turns the count into text. Passing the int itself to setText
            // would treat it as a string resource id.
            textViewErrorCount.setText(""+wordList.get(position).getWriteNumber());
            return view;
        }
    }
}

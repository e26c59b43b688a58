/*
 * Keeps a list of saved words for the UI and adds or updates single words through the words DAO
 * from AppDatabase. Every DAO call runs on one single-thread executor, so loads and adds run one
 * at a time in the order submitted. A queryAllWords issued after add therefore sees that add's
 * write. Loaded lists return to the main thread by posting to a main-Looper Handler.
 */
package com.bralarix.bigmouth.viewmodel.db;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.infrastructure.db.AppDatabase;
import com.bralarix.bigmouth.infrastructure.db.dao.WordsDao;
import com.bralarix.bigmouth.infrastructure.db.entity.WordEntity;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WordsViewModel extends ViewModel {

    /**
     * Set only inside the main-thread post in queryAllWords, so each load replaces the whole
     * previous list.
     */
    private final MutableLiveData<List<WordEntity>> words=new MutableLiveData<>();
    private final Executor executor= Executors.newSingleThreadExecutor();
    WordsDao dao = AppDatabase.getDatabase(BigmouthApplication.getInstance().getApplicationContext()).wordsDao();

    public void queryAllWords() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<WordEntity> list = dao.loadAllWords();
                //任务放入到主线程执行
                new Handler(Looper.getMainLooper()).post(()->{
                  // setValue may only be called on the main thread, which is why the worker posts
                  // this step instead of setting the value itself.
                  words.setValue(list);
                });
            }
        });
    }

    public void add(String word){

        executor.execute(new Runnable() {
            @Override
            public void run() {
                WordEntity wordEntity = null;
                // An empty result means the word is new and is inserted. Otherwise the first match
                // gets addWriteNumber and is saved back. Example: add("apple") twice inserts on
                // the first call and updates the count on the second. The executor runs these one
                // at a time, so two quick adds of one word from this ViewModel cannot both see an
                // empty list.
                List<WordEntity> wordEntities = dao.loadByWord(word);
                if(wordEntities.size()==0){
                    //单词不存在，需要新增
                    wordEntity = WordEntity.build(word);
                    dao.insert(wordEntity);
                }else{
                    wordEntity = wordEntities.get(0);
                    //单词已经存在
                    wordEntity.addWriteNumber();
                    dao.update(wordEntity);
                }

            }
        });
    }

    public MutableLiveData<List<WordEntity>> getWordList(){
        return words;
    }

    @Override
    protected void onCleared() {
        // After the shutdown below, any further queryAllWords or add call makes execute throw
        // RejectedExecutionException.
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}

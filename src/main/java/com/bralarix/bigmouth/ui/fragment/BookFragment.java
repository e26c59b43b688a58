/*
 * Lists the books the view model returns and lets the user pick one through a confirm dialog. On
 * confirmation it stores that book as the application's current book, finishes the host activity
 * and deletes the audio directory on a background thread. The book rows live in one ArrayList that
 * the adapter shares, so the observer clears and refills it in place and then calls
 * notifyDataSetChanged. setCurrentSelect finds the current book's id in that list to highlight its
 * row, and it needs bookAdapter to exist first. Across recreation the list is handed over through
 * LocalViewModel, not the Bundle.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.application.config.SystemConfig;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.BookCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.databinding.FragmentBookBinding;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.viewmodel.web.BookViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BookFragment extends Fragment {

    private final String TAG = "BookFragment";
    BookViewModel bookViewModel;
    LocalViewModel localViewModel;
    FragmentBookBinding binding;
    BookAdapter bookAdapter;
    List<BookCo> bookCoList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they outlive a configuration change and
        // LocalViewModel can return the list stored in onSaveInstanceState.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        bookViewModel = new ViewModelProvider(this).get(BookViewModel.class);

        // After recreation the rows come back from LocalViewModel under the key written in
        // onSaveInstanceState; a new query is made only when no loaded rows are retained.
        if(savedInstanceState == null)
            bookCoList = new ArrayList<>();
        else
            bookCoList = localViewModel.get("bookCoList");
        // Covers a saved state whose key yields null, such as a new LocalViewModel that never
        // received the list, so later code can rely on a non-null list.
        if(bookCoList == null)
            bookCoList = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBookBinding.inflate(inflater, container, false);

        // The adapter keeps this same list object, so bookCoList must not be reassigned after this
        // point or the adapter would show a stale list.
        bookAdapter = new BookAdapter(getContext(), R.layout.adapter_book, bookCoList);
        // Runs before the adapter is attached, so a list retained across recreation already shows
        // the current book highlighted.
        setCurrentSelect();
        binding.listViewBook.setAdapter(bookAdapter);
        binding.listViewBook.setOnItemClickListener((parent, view, position, id) -> onSelectBook(position));

        bookViewModel.getBookCos().observe(getViewLifecycleOwner(), new Observer<List<BookCo>>()
        {
            @Override
            public void onChanged(List<BookCo> datas)
            {
                UserCo userCo = UserUtils.load();
                // The existing list is emptied and refilled, so a redelivered value shows each row once.
                bookCoList.clear();
                // Example: for any other account, a book with id "7" is skipped and one with id
                // "12" is kept; the id must parse as an int or parseInt throws
                // NumberFormatException.
                for(BookCo bookCo : datas)
                {
                    // books with id below 10 are only listed for one specific account
                    if(!userCo.getPhone().equals("13000000000") && Integer.parseInt(bookCo.getBookId()) < 10)
                        continue;

                    bookCoList.add(bookCo);
                }

                // Selection is found again after the refill because filtering can shift the
                // current book to another position.
                setCurrentSelect();
                bookAdapter.notifyDataSetChanged();
            }
        });

        bookViewModel.getCheckoutBookCo().observe(getViewLifecycleOwner(), new Observer<BookCo>()
        {
            @Override
            public void onChanged(BookCo bookCo)
            {
                // The chosen book becomes the application-wide current one before the activity
                // closes.
                BigmouthApplication.getInstance().setCurrBookCo(bookCo);
                getActivity().finish();
                // The deletion runs off the main thread, and its boolean result is not used.
                new Thread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        deleteDirectory(new File(SystemConfig.getAudioDir()));
                    }
                }).start();
                requireActivity().finish();
            }
        });

       // A fresh start always queries; after recreation the query repeats only when the view model
       // still holds no value.
       if(savedInstanceState == null || bookViewModel.getBookCos().getValue() == null)
            bookViewModel.queryAllowUseBookCos();

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The rows are stored under the key that onCreate reads back, not in outState.
        localViewModel.put("bookCoList", bookCoList);
    }

    private void onSelectBook(int pos)
    {
        // pos comes from the ListView and indexes the same list that the adapter shows.
        BookCo bookCo = bookCoList.get(pos);
        Context context = this.requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择学习内容");
        builder.setMessage("你确定要选择学习" + bookCo.getBookTitle() + "吗？");
        // Only the confirm button starts the checkout; the getCheckoutBookCo observer does the
        // rest when the view model publishes the result.
        builder.setPositiveButton("确定", (dialog, which) -> bookViewModel.checkoutBookCo(bookCo));
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * When there is no current book, or its id is not in the list, the adapter's selection stays
     * as it was.
     */
    private void setCurrentSelect()
    {
        BookCo bookCo = BigmouthApplication.getInstance().getCurrBookCo();
        if(bookCo == null)
            return;

        for(int i = 0; i < bookCoList.size(); i++)
        {
            if(bookCoList.get(i).getBookId().equals(bookCo.getBookId()))
            {
                bookAdapter.setSelectPosition(i);
                return;
            }
        }
    }

    /**
     * Adapter over the fragment's list. Each row shows the book title, drawn in blue at
     * selectPosition and in black elsewhere.
     */
    class BookAdapter extends BaseAdapter
    {
        private final Context mContext;
        private final List<BookCo> mList;
        private final int mViewId;
        /**
         * -1 means no row is highlighted.
         */
        private int selectPosition = -1;

        public BookAdapter(Context context, int viewId, List<BookCo> list)
        {
            mContext = context;
            mList = list;
            mViewId = viewId;
        }

        @Override
        public int getCount()
        {
            return mList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused; every call inflates a new row with no parent.
            View v = LayoutInflater.from(mContext).inflate(mViewId, null);
            TextView textView = v.findViewById(R.id.textView_bookName);
            textView.setText(mList.get(position).getBookTitle());
            if(position == selectPosition)
                textView.setTextColor(Color.BLUE);
            else
                textView.setTextColor(Color.BLACK);

            return v;
        }

        /**
         * Takes effect on the next getView; the observer follows it with notifyDataSetChanged, and
         * onCreateView sets it before the adapter is attached.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }
    }

    /**
     * Deletes depth-first: files first, subdirectories by recursion, then dir itself. It returns
     * true if dir does not exist and false if dir is a plain file. It also returns false as soon
     * as a file inside cannot be deleted, which stops the walk; otherwise it returns the result of
     * deleting dir.
     */
    private static boolean deleteDirectory(File dir) {
        // 如果 dir 不存在，则递归终止
        if (!dir.exists()) {
            return true;
        }

        // 如果 dir 不是目录，则不删除并返回 false
        if (!dir.isDirectory()) {
            return false;
        }

        // 如果 dir 是一个目录，则递归删除其内容
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDirectory(file);
                } else {
                    if (!file.delete()) {
                        System.err.println("无法删除文件: " + file.getAbsolutePath());
                        return false;
                    }
                }
            }
        }

        // 删除目录本身
        return dir.delete();
    }
}

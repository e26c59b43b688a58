/*
 * Loads the list of books the server allows for use and checks out a chosen book, both through
 * BookClient on one single-thread executor. Tasks run in order, so a checkout queued after a list
 * query waits for that query to finish. Each successful result goes to its own LiveData field, set
 * on the main thread through a Handler.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.BookClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.BookCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BookViewModel extends ViewModel {

    /**
     * Replaced only when the server's response reports success.
     */
    private final MutableLiveData<List<BookCo>> bookCos = new MutableLiveData<>();
    /**
     * Holds the book whose checkout the server confirmed. It is the same BookCo object the caller
     * passed in, not data read from the reply.
     */
    private final MutableLiveData<BookCo> checkoutBookCo = new MutableLiveData<>();
    private final Executor executor= Executors.newSingleThreadExecutor();

    BookClient bookClient = BigmouthServerRetrofit.buildRetrofit().create(BookClient.class);

    public void queryAllowUseBookCos(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    MultiResponse<BookCo> bookCoMultiResponse = bookClient.queryAllowUse().execute().body();
                    // A reply with success false leaves bookCos untouched and shows no Toast. A
                    // null body makes getSuccess throw, which the generic catch turns into a
                    // Toast.
                    if(bookCoMultiResponse.getSuccess()){
                        new Handler(Looper.getMainLooper()).post(()->{
                            // getData is read here on the main thread, after the worker has
                            // already left the try block.
                            bookCos.setValue(bookCoMultiResponse.getData());
                        });
                    }
                }catch (SocketTimeoutException e){
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络情况不佳，请求超时:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络异常:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
                }catch (Exception e){
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "其他异常:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    public void checkoutBookCo(BookCo bookCo){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Only IOException is caught here; any other exception ends the
                // task uncaught.
                try{
                    // Only the book id is sent to the server; the caller's bookCo is kept to
                    // publish on success.
                    Response response = bookClient.checkOutBook(bookCo.getBookId()).execute().body();
                    // Both a null body (as Retrofit returns for a non-2xx status) and success
                    // false skip publishing, so observers hear only of confirmed checkouts.
                    if(response != null && response.getSuccess()){
                        new Handler(Looper.getMainLooper()).post(()->{
                            checkoutBookCo.setValue(bookCo);
                        });
                    }

                }catch (IOException e){
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络异常:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }



    /**
     * Returns the mutable holder itself rather than a read-only LiveData.
     */
    public MutableLiveData<List<BookCo>> getBookCos() {
        return bookCos;
    }

    public MutableLiveData<BookCo> getCheckoutBookCo() {
        return checkoutBookCo;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}

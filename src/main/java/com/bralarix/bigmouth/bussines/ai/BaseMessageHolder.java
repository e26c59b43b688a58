/*
 * Base view holder for one chat row; each subclass finds its views when built and fills them in
 * bind.
 */
package com.bralarix.bigmouth.bussines.ai;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseMessageHolder extends RecyclerView.ViewHolder {

    public BaseMessageHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(BaseMessage baseMessage);

}

/*
 * Binds the adapter_pay_query_detail_comment layout, a RelativeLayout root with an icon ImageView
 * and two TextViews for a message and a time. inflate creates the tree, and bind resolves the
 * three children, throwing with the missing id's name instead of returning a partial binding.
 */
package com.mirevex.galrilix2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirevex.galrilix2.R;

public final class AdapterPayQueryDetailCommentBinding implements ViewBinding {

    /**
     * Returned by getRoot as a RelativeLayout; the cast in bind establishes that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCommentIcon;

    @NonNull
    public final TextView replyMessage;

    @NonNull
    public final TextView replyTime;

    /**
     * Only bind calls this, with all three views already found.
     */
    private AdapterPayQueryDetailCommentBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivCommentIcon, @NonNull TextView replyMessage, @NonNull TextView replyTime) {
        this.rootView = rootView;
        this.ivCommentIcon = ivCommentIcon;
        this.replyMessage = replyMessage;
        this.replyTime = replyTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterPayQueryDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPayQueryDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that the explicit addView controls attachment; a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_pay_query_detail_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPayQueryDetailCommentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.iv_comment_icon;
            ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentIcon == null) {
                break missingId;
            }

            // A view of a different class under this id fails at the implicit cast to TextView
            // with ClassCastException, not with the missing-view message.
            id = R.id.reply_message;
            TextView replyMessage = ViewBindings.findChildViewById(rootView, id);
            if (replyMessage == null) {
                break missingId;
            }

            id = R.id.reply_time;
            TextView replyTime = ViewBindings.findChildViewById(rootView, id);
            if (replyTime == null) {
                break missingId;
            }

            // Reached only if iv_comment_icon, reply_message and reply_time were all found.
            return new AdapterPayQueryDetailCommentBinding((RelativeLayout) rootView, ivCommentIcon, replyMessage,
                    replyTime);
        }
        // id is the constant from the failed check; for example, the message ends in id/reply_time
        // when that text is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

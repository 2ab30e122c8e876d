/*
 * Binds the adapter_pay_query_detail_replay layout, which has the same shape as the comment
 * binding: a RelativeLayout root, an icon ImageView and two TextViews, found through the same
 * three ids. Each binding searches only under its own root, so sharing the ids between the two
 * layouts does not mix their views.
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

public final class AdapterPayQueryDetailReplayBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivCommentIcon;

    @NonNull
    public final TextView replyMessage;

    @NonNull
    public final TextView replyTime;

    /**
     * Private; bind supplies the three views once each has been found.
     */
    private AdapterPayQueryDetailReplayBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCommentIcon,
            @NonNull TextView replyMessage, @NonNull TextView replyTime) {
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
    public static AdapterPayQueryDetailReplayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no layout params are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterPayQueryDetailReplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root params for parent's type. Adding happens
        // only through addView when attachToParent is true, which needs parent non-null.
        View root = inflater.inflate(R.layout.adapter_pay_query_detail_replay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterPayQueryDetailReplayBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id for the error message.
        int id;
        missingId: {
            // Lookups go icon, message, time, and the first missing one is the one reported.
            id = R.id.iv_comment_icon;
            ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCommentIcon == null) {
                break missingId;
            }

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

            // The RelativeLayout cast comes after all lookups and throws ClassCastException if the
            // layout root is another type.
            return new AdapterPayQueryDetailReplayBinding((RelativeLayout) rootView, ivCommentIcon, replyMessage,
                    replyTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

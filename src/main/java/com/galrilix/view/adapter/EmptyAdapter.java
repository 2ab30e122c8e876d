/*
 * Gives a RecyclerView an adapter that always reports zero items, so RecyclerView never asks it to
 * create or bind a row and its null-returning factory is not reached.
 */
package com.galrilix.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyAdapter extends RecyclerView.Adapter<EmptyAdapter.EmptyViewHolder> {

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        protected EmptyViewHolder() {
            super(null);
        }
    }

    @Override
    public EmptyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(EmptyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

}

/*
 * Shows a fixed list of language codes, each row bound to the name string at the same index. The
 * chosen code is kept in selected; a tap replaces it and redraws every row, so after a tap exactly
 * one check is visible.
 */
package com.media.recovery.activity.language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bribevan.media.recovery.filerecovery.photorecovery.R;

/**
 * The languages the app offers, each under its own name; a tap marks one.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    /**
     * CODES and NAMES are parallel, with the same length and order, because NAMES[position] is
     * read for each CODES row.
     */
    static final String[] CODES = {"en", "es", "fr", "de", "pt", "hi", "vi"};
    static final int[] NAMES = {R.string.lang_en, R.string.lang_es, R.string.lang_fr, R.string.lang_de,
            R.string.lang_pt, R.string.lang_hi, R.string.lang_vi};

    private String selected;

    /**
     * A code not in CODES leaves every row unchecked until a tap.
     */
    public LanguageAdapter(String selected) {
        this.selected = selected;
    }

    public String getSelected() {
        return selected;
    }

    @Override
    public int getItemCount() {
        return CODES.length;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        holder.nameView.setText(NAMES[position]);
        // INVISIBLE rather than GONE keeps the check's space, so the names stay aligned.
        holder.checkView.setVisibility(CODES[position].equals(selected) ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's current position instead of the bound one, since the holder can
            // be reused for another row.
            selected = CODES[holder.getAdapterPosition()];
            notifyDataSetChanged();
        });
    }

    static class LanguageHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final ImageView checkView;

        LanguageHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.tvLanguage);
            checkView = v.findViewById(R.id.ivCheck);
        }
    }
}

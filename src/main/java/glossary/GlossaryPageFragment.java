/*
 * Shows one glossary page as a list with one row per bet code. The page number comes from the
 * fragment arguments, and codes() turns it into a list of codes. Each row looks up its code's
 * name, short text and description through CommonUtils.
 */
package glossary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolia.win2win.R;

import app.device.CommonUtils;

/**
 * One glossary page: each bet code of its group with its short text and description.
 */
public class GlossaryPageFragment extends Fragment {

    /**
     * Each group's array order is its row order; the codes are lookup keys for the CommonUtils
     * text methods.
     */
    static final String[] RESULT_CODES = {"ft1", "ftx", "ft2", "dc1x", "dcx2", "dc12", "ht1", "htx", "ht2", "ht1x", "htx2", "ht12"};
    static final String[] OVER_UNDER_CODES = {"over15", "under15", "over25", "under25", "over35", "ht_over05", "ht_under05", "ht_over15", "ht_under15"};
    static final String[] GOAL_CODES = {"btts_yes"};

    /**
     * The page goes into the arguments rather than a field, so the framework restores it when it
     * re-creates the fragment.
     */
    public static GlossaryPageFragment newInstance(int page) {
        GlossaryPageFragment fragment = new GlossaryPageFragment();
        Bundle args = new Bundle();
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    /** Page 0 lists every group, pages 1 to 3 one group each. */
    static String[] codes(int page) {
        // Any page other than 1 to 3, including 0, gets the combined list.
        switch (page) {
            case 1: return RESULT_CODES;
            case 2: return OVER_UNDER_CODES;
            case 3: return GOAL_CODES;
            default:
                // The combined list has 12 + 9 + 1 = 22 codes.
                String[] all = new String[RESULT_CODES.length + OVER_UNDER_CODES.length + GOAL_CODES.length];
                // The groups are copied in order: results at 0, over / under from 12, goals from
                // 21.
                System.arraycopy(RESULT_CODES, 0, all, 0, RESULT_CODES.length);
                System.arraycopy(OVER_UNDER_CODES, 0, all, RESULT_CODES.length, OVER_UNDER_CODES.length);
                System.arraycopy(GOAL_CODES, 0, all, RESULT_CODES.length + OVER_UNDER_CODES.length, GOAL_CODES.length);
                return all;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_glossary_page, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Missing arguments fall back to page 0, the full list.
        final String[] codes = codes(getArguments() == null ? 0 : getArguments().getInt("page"));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, so an empty anonymous subclass just holds the row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_glossary, parent, false)) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // All three texts of a row come from the same code, codes[position].
                View row = holder.itemView;
                ((TextView) row.findViewById(R.id.codeText)).setText(CommonUtils.getLocalizedString(codes[position], row.getContext()));
                ((TextView) row.findViewById(R.id.shortText)).setText(CommonUtils.getShortDescription(codes[position], row.getContext()));
                ((TextView) row.findViewById(R.id.descriptionText)).setText(CommonUtils.getDescription(codes[position], row.getContext()));
            }

            @Override
            public int getItemCount() {
                // The row count is the array length, so every code gets one row.
                return codes.length;
            }
        });
        return recyclerView;
    }
}

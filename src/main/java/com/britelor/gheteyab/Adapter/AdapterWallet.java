/*
 * Shows wallet transactions as rows of row_wallet in a RecyclerView, one WalletTransaction per
 * position. onBindViewHolder pulls the creation time, price, id, description and status from each
 * item. It writes them into the views that WalletViewHolder looked up once, when the row was
 * created. Dates pass through a Tehran-zone calendar and the Solar Hijri arithmetic in
 * gregorianToPersian, and each formatted time, date and id goes through toPersianDigits last. Here
 * the date is zero-padded, so it shows at a fixed width.
 */
package com.britelor.gheteyab.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.britelor.gheteyab.Model.WalletTransaction;
import com.britelor.gheteyab.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class AdapterWallet extends RecyclerView.Adapter<AdapterWallet.WalletViewHolder> {
    /**
     * Caller-owned list, read on every bind and count; changes to it reach the screen only after a
     * notify call.
     */
    private List<WalletTransaction> transactionList;
    private Context context;

    public AdapterWallet(Context context, List<WalletTransaction> transactionList) {
        this.context = context;
        this.transactionList = transactionList;
    }

    @NonNull
    @Override
    public WalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_wallet, parent, false);
        return new WalletViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletViewHolder holder, int position) {
        WalletTransaction transaction = transactionList.get(position);

        String time = formatDateToLocalHourMinute(transaction.getCreatedAt());
        // A null createdAt gives an empty time after the prefix word instead of throwing.
        holder.clock.setText("ساعت " + time);

        String persianDate = formatDateToPersian(transaction.getCreatedAt());
        holder.date.setText(persianDate);

        // Builds a new fa-IR formatter on each bind; a null price shows a dash, both here and
        // inside the fallback description.
        if (transaction.getPrice() != null) {
            String priceStr = NumberFormat.getInstance(new Locale("fa", "IR")).format(transaction.getPrice());
            holder.fee.setText(priceStr + " تومان");
        } else {
            holder.fee.setText("—");
        }

        // A null id becomes an empty string through toPersianDigits, so the label text still
        // shows.
        holder.transactionId.setText("شناسه تراکنش: " + toPersianDigits(transaction.getId()));

        // A blank description is replaced by the built-in top-up sentence that holds the amount.
        if (transaction.getDescription() != null && !transaction.getDescription().isEmpty()) {
            holder.description.setText(transaction.getDescription());
        } else {
            String amount = transaction.getPrice() != null
                    ? NumberFormat.getInstance(new Locale("fa", "IR")).format(transaction.getPrice())
                    : "—";
            holder.description.setText("مبلغ " + amount + " تومان از طریق کارت بانکی به کیف پول شما واریز شد. (شارژ کیف پول)");
        }

        // Only the exact string accepted selects the up arrow. Both branches set an icon, so a
        // recycled row never keeps the previous item's icon.
        if ("accepted".equals(transaction.getStatus())) {
            holder.statusIcon.setImageResource(R.drawable.arrow_up);
        } else {
            holder.statusIcon.setImageResource(R.drawable.down);
        }
    }



    @Override
    public int getItemCount() {
        return transactionList.size();
    }

    public static class WalletViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per inflated row, so binding avoids repeated findViewById calls.
         */
        TextView clock, date, fee, transactionId, description;
        ImageView statusIcon;

        public WalletViewHolder(@NonNull View itemView) {
            super(itemView);
            clock = itemView.findViewById(R.id.clock);
            date = itemView.findViewById(R.id.date);
            fee = itemView.findViewById(R.id.fee);
            transactionId = itemView.findViewById(R.id.transaction);
            statusIcon = itemView.findViewById(R.id.statusIcon);
            description = itemView.findViewById(R.id.description);
        }
    }

    private String formatDateToLocalHourMinute(Date date) {
        if (date == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", new Locale("fa", "IR"));
        // Uses the device's default zone, unlike the Tehran zone that formatDateToPersian uses.
        sdf.setTimeZone(TimeZone.getDefault());
        String formatted = sdf.format(date);
        return toPersianDigits(formatted);
    }

    private String formatDateToPersian(Date date) {
        if (date == null) return "";
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tehran"));
        cal.setTime(date);
        // Calendar.MONTH is zero-based, hence the plus one before conversion.
        int[] shamsi = gregorianToPersian(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));

        // Pads the fields to four, two and two digits; for example {1403, 1, 1} becomes 1403/01/01
        // before digit conversion.
        String formatted = String.format("%04d/%02d/%02d", shamsi[0], shamsi[1], shamsi[2]);
        return toPersianDigits(formatted);
    }

    // Converts a Gregorian date to the Solar Hijri calendar; returns {year, month, day}.
    private int[] gregorianToPersian(int gy, int gm, int gd) {
        int gdaysInMonth[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int pdaysInMonth[] = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};
        // For dates after February, counting leap years through gy+1 takes in this year's leap
        // day, so the fixed 28-day February in gdaysInMonth stays correct.
        int gy2 = (gm > 2) ? (gy + 1) : gy;
        int days = 355666 + (365 * gy) + ((gy2 + 3) / 4) - ((gy2 + 99) / 100) + ((gy2 + 399) / 400) + gd;
        for (int i = 0; i < gm - 1; ++i) days += gdaysInMonth[i];
        // Whole blocks of 12053 days each add 33 years, then blocks of 1461 add 4. For example,
        // 1094997 days gives 90 blocks, py 1375 and a remainder of 10227, which is exactly 7
        // smaller blocks, so py is 1403 and days is 0.
        int py = -1595 + (33 * (days / 12053));
        days %= 12053;
        py += (4 * (days / 1461));
        days %= 1461;

        // The first year of a 1461-day block covers offsets 0 to 365; a later offset drops one and
        // is split by 365 into extra years and an offset within the year.
        if (days > 365) {
            py += ((days - 1) / 365);
            days = (days - 1) % 365;
        }

        int pm = 0;
        // The pm < 11 test runs first, so the last month takes any days that remain and its table
        // entry is never read.
        for (; pm < 11 && days >= pdaysInMonth[pm]; ++pm) {
            days -= pdaysInMonth[pm];
        }
        int pd = (days + 1);
        return new int[]{py, pm + 1, pd};
    }

    /**
     * Characters such as / and : pass through unchanged; only ASCII digits are swapped, by their
     * offset from '0'.
     */
    private String toPersianDigits(String input) {
        if (input == null) return "";
        String[] persianDigits = new String[]{"۰", "۱", "۲", "۳", "۴", "۵", "۶", "۷", "۸", "۹"};
        StringBuilder result = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (c >= '0' && c <= '9') {
                result.append(persianDigits[c - '0']);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}

/*
 * Builds a form from a list of UserPerfectLayoutBean rows. getItemViewType returns each bean's
 * type, and onCreateViewHolder uses it to pick the layout and holder and to attach listeners once
 * per holder. onBindViewHolder copies bean values into the views. The person row works in both
 * directions: watchers write typed text into the bean, and binding writes the bean back into the
 * fields. The vehicle views and the commit button share one forwarding listener, so the page
 * receives the tapped view and tells them apart by id. Each photo slot shows a placeholder until
 * its bean holds a path.
 */
package com.drareNix.tingche.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.drareNix.tingche.R;
import com.drareNix.tingche.mode.bean.UserPerfectLayoutBean;
import com.drareNix.tingche.utils.DefaultTextWatcher;
import com.drareNix.tingche.utils.GlideUtils;
import com.drareNix.tingche.utils.StringUtil;

/**
 * 完善资料页的三种行，按 UserPerfectLayoutBean.type 区分：1 个人信息（姓名、邮箱输入框），
 * 2 车辆信息（车牌、行驶证照片、车辆正面照片），3 提交按钮。车辆行和提交按钮的点击都交给
 * OnPerfectInformationClickListener.vehicleClick，由页面按控件 id 区分。
 */
public class UserPerfectInformationAdapter extends BaseRecyclerViewAdapter<UserPerfectLayoutBean, RecyclerView.ViewHolder> {

    /**
     * Only these two values are checked. Any other type, 3 included, gets the commit row.
     */
    private static final int TYPE_PERSON = 1;
    private static final int TYPE_VEHICLE = 2;

    /**
     * Receives the tapped view: parking_number, driving_license, faceBefore or commit.
     */
    public interface OnPerfectInformationClickListener {
        void vehicleClick(View view);
    }

    /**
     * Stays null until the page sets it, and clicks that arrive before then are dropped.
     */
    private OnPerfectInformationClickListener listener;

    /**
     * Looks the listener up at click time, so it may be set after the rows exist.
     */
    private final View.OnClickListener clickForwarder = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.vehicleClick(v);
            }
        }
    };

    public UserPerfectInformationAdapter(Activity context) {
        super(context);
    }

    public void setOnPerfectInfomationClickListener(OnPerfectInformationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is returned unchanged, so the view types in use are exactly the types
        // found in data.
        return data.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PERSON) {
            final PersonViewHolder holder = new PersonViewHolder(inflater.inflate(R.layout.user_perfect_person_item, parent, false));
            // Typed text goes to the row's bean, so the page can read it while the row is off
            // screen. The position is read at change time, so a rebound holder writes to the bean
            // it now shows.
            holder.username.addTextChangedListener(new DefaultTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // onBindViewHolder calls setText, which also fires this watcher, so binding
                    // writes the displayed text back into the same bean.
                    data.get(holder.getAdapterPosition()).setUsername(s.toString());
                }
            });
            holder.email.addTextChangedListener(new DefaultTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    data.get(holder.getAdapterPosition()).setEmail(s.toString());
                }
            });
            return holder;
        } else if (viewType == TYPE_VEHICLE) {
            VehicleViewHolder holder = new VehicleViewHolder(inflater.inflate(R.layout.user_perfect_vehicle_item, parent, false));
            // All three vehicle views share the one forwarder, so the page switches on the tapped
            // view's id.
            holder.plateNumber.setOnClickListener(clickForwarder);
            holder.drivingLicense.setOnClickListener(clickForwarder);
            holder.faceBefore.setOnClickListener(clickForwarder);
            return holder;
        } else {
            CommitViewHolder holder = new CommitViewHolder(inflater.inflate(R.layout.user_perfect_commit_item, parent, false));
            // The commit button uses the same forwarder, so submitting arrives through
            // vehicleClick as well.
            holder.commit.setOnClickListener(clickForwarder);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserPerfectLayoutBean bean = data.get(position);
        // The holder's class decides the branch, and a commit holder needs nothing bound.
        if (holder instanceof PersonViewHolder) {
            PersonViewHolder personHolder = (PersonViewHolder) holder;
            personHolder.username.setText(StringUtil.getContent(bean.getUsername()));
            personHolder.email.setText(StringUtil.getContent(bean.getEmail()));
        } else if (holder instanceof VehicleViewHolder) {
            VehicleViewHolder vehicleHolder = (VehicleViewHolder) holder;
            // An empty plate leaves the hint showing.
            vehicleHolder.plateNumber.setText(StringUtil.getContent(bean.getPlateNumber()));
            // Each photo slot is set on every bind, so recycled vehicle rows show this bean's
            // paths.
            showPhoto(bean.getDrivingUrl(), vehicleHolder.drivingLicense);
            showPhoto(bean.getBaceUrl(), vehicleHolder.faceBefore);
        }
    }

    /**
     * Shows the picked local photo, or the placeholder while none is picked.
     */
    private void showPhoto(String path, ImageView imageView) {
        // A null or empty path sets the placeholder explicitly, so a reused ImageView does not
        // keep an earlier photo.
        if (StringUtil.isNullOrEmpty(path)) {
            imageView.setImageResource(R.drawable.placeholderimage);
        } else {
            GlideUtils.load((Activity) mContext, path, imageView);
        }
    }

    /**
     * 个人信息行。输入的内容随时写回本行的 bean，页面提交时读 bean。
     */
    public class PersonViewHolder extends RecyclerView.ViewHolder {
        public EditText username;
        public EditText email;

        PersonViewHolder(View itemView) {
            super(itemView);
            username = (EditText) itemView.findViewById(R.id.perfect_username);
            email = (EditText) itemView.findViewById(R.id.perfect_email);
        }
    }

    class VehicleViewHolder extends RecyclerView.ViewHolder {
        TextView plateNumber;
        ImageView drivingLicense;
        ImageView faceBefore;

        VehicleViewHolder(View itemView) {
            super(itemView);
            plateNumber = (TextView) itemView.findViewById(R.id.parking_number);
            drivingLicense = (ImageView) itemView.findViewById(R.id.driving_license);
            faceBefore = (ImageView) itemView.findViewById(R.id.faceBefore);
        }
    }

    class CommitViewHolder extends RecyclerView.ViewHolder {
        Button commit;

        CommitViewHolder(View itemView) {
            super(itemView);
            commit = (Button) itemView.findViewById(R.id.commit);
        }
    }
}

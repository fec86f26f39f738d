/*
 * List adapter for a live room's audience. Each row shows the user's avatar, nickname, and "age岁 |
 * profession". For the room owner, it also shows an invite button for users not already in the mic
 * set. setData swaps in the user list and mic set together, then refreshes the list. Invite taps
 * go to the listener set by setOnInviteBtnClick.
 */
package com.dormevio.zhiyue.android.view.activity.live;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dorvavia.R;

import com.dormevio.zhiyue.android.view.activity.live.model.EnterRoomModel;

import java.util.List;
import java.util.Set;

import image.ImageLoader;

public class LiveRoomAudienceAdapter extends BaseAdapter {

    private List<EnterRoomModel.LiveUserInfo> data;
    private Context context;
    private OnInviteBtnClick click;
    private String id;
    private boolean isHomeOwner;
    /**
     * User ids currently on the mic. A null set means nobody is excluded from inviting.
     */
    private Set<String> micUsers;

    public LiveRoomAudienceAdapter(Context context,boolean isHomeOwner,String id){
        this.context=context;
        this.isHomeOwner=isHomeOwner;
        this.id=id;
    }


    @Override
    public int getCount() {
        return data==null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed here; users reach callers only through the invite callback.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            holder=new ViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_live_audience_list,null);
            holder.img=convertView.findViewById(R.id.img);
            holder.name=convertView.findViewById(io.rong.sight.R.id.name);
            holder.desc=convertView.findViewById(R.id.desc);
            holder.btn=convertView.findViewById(R.id.btn);
            convertView.setTag(holder);
        }
        // The holder is read from the tag for both new and recycled rows.
        holder = (ViewHolder) convertView.getTag();
        // Reached only when getCount is above 0, so the data list is set at this point.
        EnterRoomModel.LiveUserInfo user=data.get(position);
        if(user.headImg!=null){
            ImageLoader.followed().displayImage(holder.img, Uri.parse(user.headImg), ImageLoader.TAB_RECRUIT());
        }else{
            holder.img.setImageResource(R.drawable.default_avatar_ios7);
        }
        holder.name.setText(user.nickname);
        // Example: age 25 and profession "x" give "25岁 | x". Null fields print as "null".
        holder.desc.setText(user.age+"岁 | "+user.profession);
        // Only the room owner may invite users who are not already on the mic
        if(!isHomeOwner || (micUsers!=null && micUsers.contains(user.userId))){
            holder.btn.setVisibility(View.GONE);
        }else {
            holder.btn.setVisibility(View.VISIBLE);
            // The listener is reset on every bind, so a recycled row captures the user at its
            // current position.
            holder.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is looked up at tap time, so it may be set after binding.
                    if (click != null) {
                        click.onInviteBtnClick(user);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * The list and mic set are used by reference, and the display refreshes at once.
     */
    public void setData(List<EnterRoomModel.LiveUserInfo> data,Set<String> micUsers){
        this.data=data;
        this.micUsers=micUsers;
        notifyDataSetChanged();
    }

    public void setOnInviteBtnClick(OnInviteBtnClick click){
        this.click=click;
    }

    public interface OnInviteBtnClick{
        void onInviteBtnClick(EnterRoomModel.LiveUserInfo user);
    }

    public static class ViewHolder{
        public ImageView img;
        public TextView name;
        public TextView desc;
        public Button btn;
    }

}

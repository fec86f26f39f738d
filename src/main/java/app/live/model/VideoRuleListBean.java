/*
 * Wraps a list of VideoRuleDefineBean rules and keeps the given list itself, so later changes made
 * by the caller show through.
 */
package app.live.model;

import com.dormevio.zhiyue.android.api.model.meta.VideoRuleDefineBean;

import java.util.List;

/**
 * 规则
 **/
public class VideoRuleListBean {

    public List<VideoRuleDefineBean> rules;

    public VideoRuleListBean(List<VideoRuleDefineBean> rules){
        this.rules = rules;
    }

    public List<VideoRuleDefineBean> getRules(){
        return rules;
    }
}

/*
 * Orders drafts by post time: order 0 puts the newest first and any other value the oldest first;
 * a null draft compares equal.
 */
package draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

import java.util.Comparator;

/**
 * Title: DraftTimeComparator.java
 * Description: 草稿排序
 */
public class DraftTimeComparator implements Comparator<Draft> {
	
	public int order;
	
	public DraftTimeComparator(int order){
		this.order = order;
	}

	@Override
	public int compare(Draft draft1, Draft draft2) {
		if(draft1 != null && draft2 != null){
			 if(order == 0){
				 // Times 100 and 200 give 200-100=100, which places the later draft first.
				 return (int) (draft2.getPost_time() - draft1.getPost_time());
			 }else{
				 return (int) (draft1.getPost_time() - draft2.getPost_time());
			 }
		}else{
			return 0;
		}
	}

}

/*
 * Contract for sending one local draft to the server and returning the typed reply.
 */
package draft;

import com.dormevio.zhiyue.android.model.meta.draft.Draft;

/**
 * Title: DraftSubmitter.java
 * Description: 具体的submitter将构建对服务器接口的调用,将本地draft保存至server
 */
public interface DraftSubmitter<T> {

	T submit(Draft draft);
}

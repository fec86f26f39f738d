package com.dormevio.zhiyue.android.api.model.meta;

import java.io.Serializable;

/**
 * The answer of user/interactionCount (ApiEndpoints.userInteractionCountUrl) that InteractionCountsHolder
 * carries; no caller reads a count out of it yet, so it holds none.
 */
public class GetInteractionCounts implements Serializable {
}

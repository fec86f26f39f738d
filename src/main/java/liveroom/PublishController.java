package liveroom;

/**
 * startPublish and switchCamera also report camera results through the CameraSwitchListener they
 * receive.
 */
public interface PublishController {
    /**
     * 开始推流
     *
     * @param stream  需要启动的流
     * @param initResult 回调接口
     * @return 返回是否启动成功
     */
    boolean startPublish(Stream stream, CameraSwitchListener initResult);

    /**
     * 停止推流
     *
     * @param stream 需要停止的流
     * @return 返回是否停止成功
     */
    boolean stopPublish(Stream stream);

    /**
     * 是否正在推流
     *
     * @param stream 流
     * @return 返回是否正在推流
     */
    boolean isPublishing(Stream stream);

    boolean switchCamera(Stream stream, CameraSwitchListener cameraSwitch);
}

package talleno.bocai.com.talleno.utils;

/**
 * Callbacks from list rows back to the screen that holds the list.
 */
public class InterfaceManager {

    //消息列表点击：打开消息详情
    public interface MsgDetailCallBack {
        void msgDetail(String eid, int position);
    }

    //兑换按钮点击：弹出确认框
    public interface ShowDialogCallBack {
        void showDialogs(int position);
    }
}

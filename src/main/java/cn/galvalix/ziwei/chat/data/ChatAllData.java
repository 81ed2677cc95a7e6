/*
 * In-memory ordered list of chat items that backs a chat screen, with index 0 being the oldest
 * shown. History pages are inserted at the front through addPastFriendChat, together with
 * generated time items. Live messages are appended through addFriendChat or addMineChat. Messages
 * the user sent are matched by uuid: an echo from the server updates the local item's id and marks
 * it sent, while updateAllChat marks items that have been pending for too long as failed.
 */
package cn.galvalix.ziwei.chat.data;

import cn.galvalix.ziwei.chat.FriendChat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatAllData {

    private final static String TAG = "ChatAllData";

    /**
     * Order is display order; getWQChatByIndex and getViewType index straight into it for the
     * adapter.
     */
    private ArrayList<ChatDataItem> allDatas = new ArrayList<>();

    public void clearAllDatas() {
        if (allDatas != null) {
            allDatas.clear();
        }
    }


    public void addPastFriendChat(JSONArray jsonArray) {
        int addNum = 0;
        int id = jsonArray.length();
        // Walks the array backwards, inserting at a rising index from 0. Example: [A, B] gives tB,
        // B, tA, A ahead of the existing items, where t is the time item from getTimeWQChat, which
        // is added only when it is not null.
        for (int i = id - 1; i >= 0; i--) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            FriendChat preChatItem = new FriendChat(jsonObject);
            ChatDataItem timeITem = getTimeChat(preChatItem);
            if (timeITem != null) {
                addItemChat(timeITem, addNum);
                addNum++;
            }
            addItemChat(preChatItem, addNum);
            addNum++;

        }

    }

    public void addItemChatToLast(ChatDataItem tempQLItem) {
        addItemChat(tempQLItem, allDatas.size());
    }

    public void addItemChatToPast(ChatDataItem tempQLItem) {
        addItemChat(tempQLItem, 0);
    }

    /**
     * Returns the id of the first item, or 0 when the list is empty; the first item may be a time
     * item.
     */
    public long get_minIndex() {
        long minIndex = 0;
        if (allDatas.size() == 0) {
            return minIndex;
        } else {
            minIndex = allDatas.get(0).id;
        }
        return minIndex;
    }

    private void addItemChat(ChatDataItem item, int index) {
        //插值用
        allDatas.add(index, item);
    }

    /**
     * Marks every item with this uuid as failed, not only the first match.
     */
    public void setSendFale(long uuid) {

        int allNum = allDatas.size();
        for (int i = 0; i < allNum; i++) {
            ChatDataItem item = allDatas.get(i);
            if ((item.getUuid() == uuid)) {
                item.setSendSuccess(false);
            }
        }
    }


    public void setSendSuccess(long uuid) {

        int allNum = allDatas.size();
        for (int i = 0; i < allNum; i++) {
            ChatDataItem item = allDatas.get(i);
            if ((item.getUuid() == uuid)) {
                item.setSendSuccess(true);
            }
        }
    }

    public void removeChatById(long id) {
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            ChatDataItem item = allDatas.get(i);
            if ((item.id == id)) {
                allDatas.remove(item);
                // The break is needed: the loop bound was cached before the removal, so continuing
                // would read past the shrunken list.
                break;
            }
        }
    }

    // chat types 13 and 18 carry images
    public ArrayList<String> getAllSmallPic() {
        ArrayList<String> picList = new ArrayList<>();
        for (int i = 0; i < allDatas.size(); i++) {
            ChatDataItem item = allDatas.get(i);
            if ((item._ChatType == ChatDataItem.ChatType_Image) || (item._ChatType == ChatDataItem.ChatType_Friend_Image)) {
                picList.add(item.getSmalleImage());
            }
        }
        return picList;
    }

    /**
     * Uses the same filter and order as getAllSmallPic, so index i in both lists refers to the
     * same message.
     */
    public ArrayList<String> getAllBigSmallPic() {
        ArrayList<String> picList = new ArrayList<>();
        for (int i = 0; i < allDatas.size(); i++) {
            ChatDataItem item = allDatas.get(i);
            if ((item._ChatType == ChatDataItem.ChatType_Image) || (item._ChatType == ChatDataItem.ChatType_Friend_Image)) {
                picList.add(item.getBigImage());
            }
        }
        return picList;
    }

    /**
     * Returns null for null or unusable JSON, and also when the message is an echo of the user's
     * own message that is already present.
     */
    public ChatDataItem addFriendChat(JSONObject comeJSon) {
        if (comeJSon == null) {
            return null;
        }
        FriendChat newChat = new FriendChat(comeJSon);
        if (!newChat.isUseful) {
            return null;
        }
        // Friend images and system messages are always appended, even if their uuid matches; other
        // own messages with a known uuid only update the stored id and the sent flag.
        if (newChat.isMine() && isHasByUUID(newChat.getUuid()) && newChat._ChatType != ChatDataItem.ChatType_Friend_Image && newChat._ChatType != ChatDataItem.ChatType_System) {
            updataChat(newChat);
            //修改为发送成功
            setSendSuccess(newChat.getUuid());
            return null;
        } else {
            addItemChat(newChat, allDatas.size());
            return newChat;
        }
    }

    private void updataChat(ChatDataItem newChat) {
        ChatDataItem item = getChatByUUID(newChat.getUuid());
        if (item != null) {
            item.id = newChat.id;
        }
    }

    private ChatDataItem getChatByUUID(long Uuid) {
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            ChatDataItem item = allDatas.get(i);
            if (item.getUuid() == Uuid) {
                return item;
            }
        }
        return null;
    }

    public void addMineChat(FriendChat c) {
        if (c == null) {
            return;
        }
        addItemChat(c, allDatas.size());
    }

    public ChatDataItem getWQChatByIndex(int position) {
        return allDatas.get(position);
    }

    private ChatDataItem getTimeChat(ChatDataItem preItem) {
        return preItem.getTimeWQChat();
    }

    public int getCount() {
        return allDatas.size();
    }

    public int getViewType(int position) {
        return allDatas.get(position)._ViewType;
    }

    public boolean isHasByUUID(long uuid) {
        boolean hasUUID = false;
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            ChatDataItem item = allDatas.get(i);
            if (item.getUuid() == uuid) {
                hasUUID = true;
                break;
            }
        }
        return hasUUID;
    }

    /**
     * Treats the uuid as a millisecond timestamp. Example: uuid 1000 with now 20000 gives a
     * difference of 19000, which is more than 15000, so an own item whose sending type is still 1
     * becomes failed.
     */
    public void updateAllChat() {
        long nowtime = System.currentTimeMillis();
        //(过了15秒)如果聊天正在loading的话改过来
        int size = allDatas.size();
        for (int i = 0; i < size; i++) {
            ChatDataItem tempItem = allDatas.get(i);
            if (tempItem.isMine()) {
                if ((Math.abs(tempItem.getUuid() - nowtime) > 15000) && (tempItem.get_SendingType() == 1)) {
                    tempItem.setSendSuccess(false);
                }
            }
        }
    }

    /**
     * Unlike addMineChat, this skips an own message whose uuid is already in the list, so no
     * duplicate is added.
     */
    public void addMineChatToLase(FriendChat c) {
        if (c == null) {
            return;
        }
        if (isHasByUUID(c.getUuid()) && c.isMine()) {
            return;
        }
        allDatas.add(allDatas.size(), c);
    }

}

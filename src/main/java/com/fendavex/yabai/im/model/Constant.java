package com.fendavex.yabai.im.model;

import java.util.ArrayList;
import java.util.List;

/**
 * IM 界面之间共享的静态状态（与 {@link Constants} 的订单常量无关）。
 */
public class Constant {
    /** 建群时选的群头像文件路径；没选为 null。 */
    public static String groupAvatarPath;
    /** 选好要拉进新群的好友用户名（IM 账号）。 */
    public static List<String> selectedUser = new ArrayList<>();
}

// Plain stand-in for the JMessage IM SDK (a cloud chat service that can't run here): lets the app's code run.
package cn.jpush.im.android.api.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** A chat group: id, name, description, owner, avatar and member user names. */
public class GroupInfo {
    private final long groupID;
    private final String groupName;
    private final String groupDescription;
    private final String groupOwner;
    private final File avatarFile;
    final List<String> members = new ArrayList<>();

    GroupInfo(long groupID, String groupName, String groupDescription, String groupOwner, File avatarFile) {
        this.groupID = groupID;
        this.groupName = groupName;
        this.groupDescription = groupDescription;
        this.groupOwner = groupOwner;
        this.avatarFile = avatarFile;
        members.add(groupOwner);
    }

    public long getGroupID() {
        return groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public File getBigAvatarFile() {
        return avatarFile;
    }

    public List<String> getGroupMembers() {
        return new ArrayList<>(members);
    }
}

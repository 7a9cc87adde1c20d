/*
 * Holds a link string, the time it was added (milliseconds since the epoch, taken at construction)
 * and two boolean flags. It compares itself by link with its own type and with four Instagram post
 * and IGTV model types. hashCode uses the link alone. Every accessor is a plain getter or setter.
 */
package com.android.model;

import com.android.model.instagram.NodeIGTVModel;
import com.android.model.instagram.NodePostModel;
import com.android.model.instagram.V2_ItemPostModel;
import com.android.model.instagram.V2_ProfileIGTVItemModel;

import app.common.util.AppHelper;
import app.media.task.DateUtils2;

import java.text.DateFormat;
import java.util.Date;

public class AddDownloadLinkModel {
    private String link = "";
    /**
     * Set when the object is built; setAddTime can overwrite it.
     */
    private long addTime = new Date().getTime();
    private boolean isUser;
    private boolean isAddFailure;

    public AddDownloadLinkModel() {
        // Reading the field makes sure DateUtils2 is initialized
        DateFormat dateFormat = DateUtils2.dateFormat;
    }

    /**
     * Another AddDownloadLinkModel matches on an exact link comparison. For the NodePostModel,
     * NodeIGTVModel, V2_ProfileIGTVItemModel and V2_ItemPostModel branches, the result is true
     * only when both this link and the other object's link (or source link) are non-blank and
     * equal. A blank value on either side, or a null node, falls through to the final false, as
     * does any other type.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof AddDownloadLinkModel) {
            return getLink().equals(((AddDownloadLinkModel) obj).getLink());
        }
        if (obj instanceof NodePostModel) {
            NodePostModel.NodeBean model = ((NodePostModel) obj).getNode();
            if (model != null) {
                String nid = model.getLink();
                String oid = getLink();
                if (!AppHelper.isBlank(nid) && !AppHelper.isBlank(oid)) {
                    return oid.equals(nid);
                }
            }
        }
        if (obj instanceof NodeIGTVModel) {
            NodeIGTVModel.NodeBean model = ((NodeIGTVModel) obj).getNode();
            if (model != null) {
                String nid = model.getLink();
                String oid = getLink();
                if (!AppHelper.isBlank(nid) && !AppHelper.isBlank(oid)) {
                    return oid.equals(nid);
                }
            }
        }
        if (obj instanceof V2_ProfileIGTVItemModel) {
            String nid = ((V2_ProfileIGTVItemModel) obj).getLink();
            String oid = getLink();
            if (!AppHelper.isBlank(nid) && !AppHelper.isBlank(oid)) {
                return oid.equals(nid);
            }
        }
        if (obj instanceof V2_ItemPostModel) {
            String nid = ((V2_ItemPostModel) obj).getSourceLink();
            String oid = getLink();
            if (!AppHelper.isBlank(oid) && !AppHelper.isBlank(nid)) {
                return nid.equals(oid);
            }
        }
        return false;
    }

    /**
     * Hashes only the link, matching the same-type branch of equals; a null link hashes to 0.
     */
    @Override
    public int hashCode() {
        return link == null ? 0 : link.hashCode();
    }

    public long getAddTime() {
        return addTime;
    }

    public String getLink() {
        return link;
    }

    public boolean isAddFailure() {
        return isAddFailure;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setAddFailure(boolean addFailure) {
        isAddFailure = addFailure;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setUser(boolean user) {
        isUser = user;
    }
}

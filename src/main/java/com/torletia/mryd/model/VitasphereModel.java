/*
 * Carries one post as read from the server: its id, image name, text, author id, validity flag and
 * time. It also holds the lists of actions and comments on the post and the author's UsrModel.
 * Field names match the keys in the sample blocks, so a Gson-style reader fills the private fields
 * by name. The nested ActionEntity and CommentEntity follow the same pattern, and their few public
 * fields have no accessors and are read and written directly.
 */
package com.torletia.mryd.model;

import java.util.List;

public class VitasphereModel {

    /**
     * action : [{"action":1,"actionTime":1479281171634,"id":8,"isValid":1}]
     * id : 8
     * imgUrl : 201611161433973626.png
     * isValid : 1
     * postsTime : 1479281171635
     * text : ccc
     * usrId : 6
     */

    private int            id;
    private String         imgUrl;
    private int            isValid;
    /**
     * A long because sample values such as 1479281171635 exceed the int maximum of 2147483647.
     */
    private long           postsTime;
    private String         text;
    private int            usrId;
    /**
     * Null when the response has no action key, because Gson leaves absent fields at their
     * defaults. Callers must check before iterating.
     */
    private List<ActionEntity> action;
    /**
     * Not among the sample keys, so it stays null unless the JSON carries a usrModel object or
     * setUsrModel is called.
     */
    private UsrModel       usrModel;
    /**
     * Like action, this is null when the response carries no comment array.
     */
    private List<CommentEntity> comment;

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsValid(int isValid) {
        this.isValid = isValid;
    }

    public void setPostsTime(long postsTime) {
        this.postsTime = postsTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUsrId(int usrId) {
        this.usrId = usrId;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsValid() {
        return isValid;
    }

    public long getPostsTime() {
        return postsTime;
    }

    public String getText() {
        return text;
    }

    public int getUsrId() {
        return usrId;
    }

    public UsrModel getUsrModel() {
        return usrModel;
    }

    public void setUsrModel(UsrModel usrModel) {
        this.usrModel = usrModel;
    }

    public void setAction(List<ActionEntity> action) {
        this.action = action;
    }

    public void setComment(List<CommentEntity> comment) {
        this.comment = comment;
    }

    public List<ActionEntity> getAction() {
        return action;
    }

    public List<CommentEntity> getComment() {
        return comment;
    }

    public static class ActionEntity {
        /**
         * action : 1
         * actionTime : 1479281171634
         * id : 8
         * isValid : 1
         */

        private int    action;
        /**
         * A long for the same reason as postsTime.
         */
        private long   actionTime;
        private int    id;
        private int    isValid;
        /**
         * Public, with no getter or setter, and absent from the sample. It is filled only by
         * direct assignment or a matching nickName key, and is otherwise null.
         */
        public  String nickName;
        /**
         * postsId and usrId are absent from the action sample, and missing ints stay 0.
         */
        private int    postsId;
        private int    usrId;

        public void setAction(int action) {
            this.action = action;
        }

        public void setActionTime(long actionTime) {
            this.actionTime = actionTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public void setPostsId(int postsId) {
            this.postsId = postsId;
        }

        public void setUsrId(int usrId) {
            this.usrId = usrId;
        }

        public int getAction() {
            return action;
        }

        public long getActionTime() {
            return actionTime;
        }

        public int getId() {
            return id;
        }

        public int getIsValid() {
            return isValid;
        }

        public int getPostsId() {
            return postsId;
        }

        public int getUsrId() {
            return usrId;
        }


    }

    public static class CommentEntity {
        /**
         * commentTime : 1481097384736
         * id : 113
         * isValid : 1
         * postsId : 77
         * text : feafs
         * usrId : 6
         * usrTo : 0
         */
        public  String avatar;
        private long   commentTime;
        private int    id;
        private int    isValid;
        /**
         * avatar, nickName and usrToName are public with no accessors and are absent from the
         * sample. They stay null unless assigned directly or sent under those keys.
         */
        public  String nickName;
        private int    postsId;
        private String text;
        private int    usrId;
        private int    usrTo;
        public  String usrToName;

        public void setCommentTime(long commentTime) {
            this.commentTime = commentTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsValid(int isValid) {
            this.isValid = isValid;
        }

        public void setPostsId(int postsId) {
            this.postsId = postsId;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUsrId(int usrId) {
            this.usrId = usrId;
        }

        public void setUsrTo(int usrTo) {
            this.usrTo = usrTo;
        }

        public long getCommentTime() {
            return commentTime;
        }

        public int getId() {
            return id;
        }

        public int getIsValid() {
            return isValid;
        }

        public int getPostsId() {
            return postsId;
        }

        public String getText() {
            return text;
        }

        public int getUsrId() {
            return usrId;
        }

        public int getUsrTo() {
            return usrTo;
        }
    }
}

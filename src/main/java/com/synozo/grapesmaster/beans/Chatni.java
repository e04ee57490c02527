/*
 * Holds an id, a type and a status string, plus one Chatni shared by all callers.
 * getChatniInstance creates that shared object on its first call, with or without field values,
 * and returns the same object on every later call; setChatni can replace or clear it.
 */
package com.synozo.grapesmaster.beans;

public class Chatni {

    public String chatniId;
    public String chatniType;
    public String status;


    static private Chatni chatni = null;


    static public Chatni getChatniInstance()
    {
        if(chatni==null)
            chatni = new Chatni();
        return chatni;
    }
    /**
     * The arguments are used only if no shared instance exists yet; later calls return the
     * existing object with its original values.
     */
    static public  Chatni getChatniInstance(String chatniId, String chatniType,String status)
    {
        if(chatni==null)
            chatni = new Chatni( chatniId, chatniType,status);
        return chatni;
    }

    public Chatni(String chatniId, String chatniType,String status) {
        this.chatniId = chatniId;
        this.chatniType = chatniType;
        this.status = status;
    }

    public Chatni(){}

    static public Chatni getChatni() {
        return chatni;
    }

    public static void setChatni(Chatni chatni) {
        Chatni.chatni = chatni;
    }

    public String getChatniId() {
        return chatniId;
    }

    public void setChatniId(String chatniId) {
        this.chatniId = chatniId;
    }

    public String getChatniType() {
        return chatniType;
    }

    public void setChatniType(String chatniType) {
        this.chatniType = chatniType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

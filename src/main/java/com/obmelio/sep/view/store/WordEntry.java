/*
 * Holder for one search hit: a headword and its decompressed content bytes, filled by
 * DictDatabase.search.
 */
package com.obmelio.sep.view.store;

public class WordEntry {
    private String headword;
    private byte[] content;

    public String getHeadword(){
        return headword;
    }

    public void setHeadword(String headword){
        this.headword = headword;
    }

    public void setContent(byte[] content){
        this.content = content;
    }

    public byte[] getContent(){
        return content;
    }

}

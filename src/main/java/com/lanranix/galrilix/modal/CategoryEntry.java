/*
 * Category record with a lazily created shared instance and a factory for fresh objects. fillData
 * copies the fields from another entry, but sub_entry ends up as the same list object, so a change
 * made through either entry shows in both.
 */
package com.lanranix.galrilix.modal;

import java.util.ArrayList;

public class CategoryEntry {

   private static CategoryEntry instance = null;
   public int cat_id;
   public String cat_label_name;
   public String cat_name;
   public String cat_value;
   public ArrayList<SubCatgoryEntry> sub_entry;

   public CategoryEntry(){

   } 
   
   public static CategoryEntry getEmptyInstance(){
       return new CategoryEntry();
   }
   
   public static CategoryEntry getInstance(){
       if(instance == null){
           instance = new CategoryEntry();
       }
   
       return instance;
   }  
  
   public void  fillData(CategoryEntry entry){
   	this.cat_id = entry.cat_id;
   	this.cat_name= entry.cat_name;
   	this.cat_value = entry.cat_value;
    this.cat_label_name= entry.cat_label_name;
   	this.sub_entry = entry.sub_entry;
   }
   
}

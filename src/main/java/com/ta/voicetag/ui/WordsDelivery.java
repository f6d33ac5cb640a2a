/*
 * Runnable that hands the loader's word array to its TagDataListener on whichever thread the
 * handler runs it.
 */
package com.ta.voicetag.ui;

class WordsDelivery implements Runnable
{
   final String[] words;
   final UserDictionaryLoader loader;
   WordsDelivery( UserDictionaryLoader loader, String[] words )
   {
      this.loader = loader;
      this.words = words;
   }

   public void run()
   {
      loader.activity.onUserDictionaryLoaded(words);
   }

}

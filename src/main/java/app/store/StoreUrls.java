/*
 * Chooses a store page address by type and keeps it in primaryUrl and secondaryUrl, which receive
 * the same value in every handled case.
 */
package app.store;

import android.content.Context;

public class StoreUrls
{

    public String primaryUrl;
    public String secondaryUrl;
    
    private final int type;
    private final int variant;
    
    public StoreUrls(final Context context,final int type,final int variant)
    {
     
        super();
        
        this.type = type;
        this.variant = variant;

        // Type 0 appends the context's package name to a fixed page address; types 1 and 2 use
        // fixed addresses; any other type leaves both fields null.
        switch(type)
        {
        
            case 0: // Google Play
                
                this.primaryUrl="https://play.google.com/store/apps/details?id=" + context.getPackageName();
                this.secondaryUrl="https://play.google.com/store/apps/details?id=" + context.getPackageName();

                return;
                
            case 1: // Amazon
                
                this.primaryUrl="https://www.amazon.com/mobile-apps/b/?ie=UTF8&node=2350149011&ref_=topnav_storetab_mas";
                this.secondaryUrl="https://www.amazon.com/mobile-apps/b/?ie=UTF8&node=2350149011&ref_=topnav_storetab_mas";

                return;
                
            case 2: // SlideME
                
                this.primaryUrl="http://slideme.org/";
                this.secondaryUrl="http://slideme.org/";

                return;
            
        }


    }
    

}

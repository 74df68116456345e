/*
 * Asks ARouter for each of the two search service interfaces after LocalServerApplication has
 * started, and checks that the instance returned is the search library's implementation class. The
 * test fails if the router's provider table does not map an interface to that class.
 */
package com.dratenia.hljsearchlibrary;

import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dratenia.cardmaster.LocalServerApplication;
import com.dratenia.hljcommonlibrary.modules.services.MerchantSearchService;
import com.dratenia.hljcommonlibrary.modules.services.SearchMarqueeService;
import com.dratenia.hljsearchlibrary.modules.MerchantSearchImp;
import com.dratenia.hljsearchlibrary.modules.SearchMarqueeImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The search library's services, as the program finds them after its start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApplication.class)
public class SearchServicesTest {

    @Test
    public void searchServicesAreFoundByTheirInterfaces() {
        // navigation with a Class argument looks the provider up by its interface type.
        assertTrue(ARouter.getInstance()
                .navigation(MerchantSearchService.class) instanceof MerchantSearchImp);
        assertTrue(ARouter.getInstance()
                .navigation(SearchMarqueeService.class) instanceof SearchMarqueeImp);
    }
}

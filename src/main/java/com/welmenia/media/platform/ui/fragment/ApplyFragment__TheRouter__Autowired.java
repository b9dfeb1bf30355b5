package com.welmenia.media.platform.ui.fragment;

import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;
import com.therouter.router.interceptor.AutowiredParser;

/**
 * @generated
 * 对 {@link ApplyFragment} 注入属性
 */
public class ApplyFragment__TheRouter__Autowired {
    public final static String TAG = "Created by devuser, and APT Version is 1.3.2.";
    public final static String THEROUTER_APT_VERSION = "1.3.2";

    public static void autowiredInject(Object object) {
        if (object instanceof ApplyFragment) {
            ApplyFragment pf = (ApplyFragment) object;
            for (AutowiredParser pa : TheRouter.getParserList()) {
                // <boolean:0:"" isClickLabel> 已联立 @Autowired(name = "isClicked") 
                try {
                    Boolean isClickLabel = (Boolean) pa.parse("boolean", pf, new AutowiredItem("boolean", "isClicked", 0, "", "com.welmenia.media.platform.ui.fragment.ApplyFragment", "isClickLabel", false, "No desc."));
                    if (isClickLabel != null) pf.isClickLabel = isClickLabel;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                // <boolean:0:"" isMyApply> 已联立 @Autowired(name = "isMine") 
                try {
                    Boolean isMyApply = (Boolean) pa.parse("boolean", pf, new AutowiredItem("boolean", "isMine", 0, "", "com.welmenia.media.platform.ui.fragment.ApplyFragment", "isMyApply", false, "No desc."));
                    if (isMyApply != null) pf.isMyApply = isMyApply;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                // <int:0:"" mPageOrigin> 已联立 @Autowired(name = "page_origin") 
                try {
                    Integer mPageOrigin = (Integer) pa.parse("int", pf, new AutowiredItem("int", "page_origin", 0, "", "com.welmenia.media.platform.ui.fragment.ApplyFragment", "mPageOrigin", false, "No desc."));
                    if (mPageOrigin != null) pf.mPageOrigin = mPageOrigin;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                // <int:0:"" mPlatformType> 已联立 @Autowired(name = "platform_type") 
                try {
                    Integer mPlatformType = (Integer) pa.parse("int", pf, new AutowiredItem("int", "platform_type", 0, "", "com.welmenia.media.platform.ui.fragment.ApplyFragment", "mPlatformType", false, "No desc."));
                    if (mPlatformType != null) pf.mPlatformType = mPlatformType;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                // <java.lang.String:0:"" mKeyword> 已联立 @Autowired(name = "keyword") 
                try {
                    String mKeyword = (String) pa.parse("java.lang.String", pf, new AutowiredItem("java.lang.String", "keyword", 0, "", "com.welmenia.media.platform.ui.fragment.ApplyFragment", "mKeyword", false, "No desc."));
                    if (mKeyword != null) pf.mKeyword = mKeyword;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
                // <java.lang.String:0:"" mLabelId> 已联立 @Autowired(name = "labelId") 
                try {
                    String mLabelId = (String) pa.parse("java.lang.String", pf, new AutowiredItem("java.lang.String", "labelId", 0, "", "com.welmenia.media.platform.ui.fragment.ApplyFragment", "mLabelId", false, "No desc."));
                    if (mLabelId != null) pf.mLabelId = mLabelId;
                } catch (Exception e) {
                    if (TheRouter.isDebug()) e.printStackTrace();
                }
            }
        }
    }
}

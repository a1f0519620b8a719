/*
 * Maps an order type number to the delegate that supplies a row layout and binds order data into
 * it. It also gives delegates a hook to set the adapter's click handling. CommonOrderListAdapter
 * calls get for its own type and for each of types 0 to 9 to read their layouts.
 */
package com.calrolin.garbage.adapter.order;

import android.util.SparseArray;

import com.calrolin.garbage.bean.response.OrderBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class CommonOrderTypeDelegate {


    /**
     * The default hook does nothing; subclasses that handle taps override it to set the adapter's
     * item click listener.
     */
    public void init(CommonOrderListAdapter commonOrderListAdapter){  }
    private static SparseArray<CommonOrderTypeDelegate> delegateSparseArray ;
    public static CommonOrderTypeDelegate get(int type ){
        delegateSparseArray =  new SparseArray<>();
        CommonOrderTypeDelegate delegate = delegateSparseArray.get(type);
        if( delegate != null ){
            return delegate;
        }
        // Types 1 and 8, and any number outside 0 to 9, all get SvOrderDelegate.
        switch (type){
            case 0:
                delegate = new AllOrderDelegate();
                break;
            case 1:
                delegate = new SvOrderDelegate();
                break;
            case 2:
                delegate =  new GbgOrderDelegate();
                break;
            case 3:
                delegate = new LifeSvOrderDelegate();
                break;
            case 4:
                delegate =  new GoodsOrderDelegate();
                break;

            case 5:
                delegate = new VipOrderDelegate();
                break;

            case 6:
                delegate = new CreditOrderDelegate();
                break;

            case 7:
                delegate = new CreditOrderDiffDelegate();
                break;

            case 8:
                delegate = new SvOrderDelegate();
                break;

            case 9:
                delegate = new StationOrderDelegate();
                break;
            default:
                delegate = new SvOrderDelegate();
                break;
        }
        delegateSparseArray.put(type,delegate);
        return delegate;
    }

    /**
     * Fills the views of a holder inflated from getLayout with one order's data.
     */
    public abstract void convert(BaseViewHolder baseViewHolder, OrderBean orderBean);
    public abstract int getLayout();
}

/*
 * Shared base contracts: views toggle a loading state, presenters release work on destroy.
 */
package com.dortaria.app.base;

public interface IBasePresenter {
    interface BaseV {
        void showloading(boolean isLoading);
    }

    interface BaseP {
        void onDestroy();
    }
}

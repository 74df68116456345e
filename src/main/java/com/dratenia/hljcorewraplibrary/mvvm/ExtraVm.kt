package com.dratenia.hljcorewraplibrary.mvvm

/**
 * <p>自定义</p>
 **/
class ExtraVm : BaseVm() {
}

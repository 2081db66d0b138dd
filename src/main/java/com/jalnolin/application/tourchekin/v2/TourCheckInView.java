package com.jalnolin.application.tourchekin.v2;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface TourCheckInView extends MvpView{

}

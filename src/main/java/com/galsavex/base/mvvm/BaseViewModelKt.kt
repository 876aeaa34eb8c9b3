package com.galsavex.base.mvvm

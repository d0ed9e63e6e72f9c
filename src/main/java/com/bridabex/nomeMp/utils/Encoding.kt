package com.bridabex.nomeMp.utils
